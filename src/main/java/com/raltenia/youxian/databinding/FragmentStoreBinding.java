/*
 * Binds the fragment_store layout, whose LinearLayout root holds a bar chart, three circular head
 * images, two inner LinearLayouts, a SwipeRefreshLayout, a RecyclerView and twenty-one text views.
 * inflate builds the tree detached, adds it to the parent only when asked, and passes it to bind.
 * bind resolves twenty-nine views by id in a fixed order and stops at the first one not found,
 * throwing with that view's resource name. Only when all are present does it build the binding,
 * whose fields then never hold null.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.raltenia.youxian.R;
import com.raltenia.youxian.view.CircleImageView;

@SuppressWarnings("unused")
public final class FragmentStoreBinding implements ViewBinding {
	/**
	 * The root is kept private and exposed through getRoot(); it is not one of the twenty-nine
	 * looked-up views.
	 */
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final BarChart barchart;
	
	/**
	 * Looked up by the ids iv_head_first, iv_head_second and iv_head_third; bind does not relate
	 * them to the tvName or tvOrderNum views of the same ordinal.
	 */
	@NonNull
	public final CircleImageView ivHeadFirst;
	
	@NonNull
	public final CircleImageView ivHeadSecond;
	
	@NonNull
	public final CircleImageView ivHeadThird;
	
	@NonNull
	public final LinearLayout layoutDate;
	
	@NonNull
	public final LinearLayout layoutRank;
	
	/**
	 * Here the refresh layout is a descendant found by id beneath the root, not the root itself,
	 * so getRoot() and refreshLayout are different views.
	 */
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	
	@NonNull
	public final RecyclerView rvRanking;
	
	@NonNull
	public final TextView tvDate;
	
	@NonNull
	public final TextView tvIncome;
	
	@NonNull
	public final TextView tvIncomeKey;
	
	@NonNull
	public final TextView tvMonthNow;
	
	@NonNull
	public final TextView tvNameFirst;
	
	@NonNull
	public final TextView tvNameSecond;
	
	@NonNull
	public final TextView tvNameThird;
	
	@NonNull
	public final TextView tvOrderNumFirst;
	
	@NonNull
	public final TextView tvOrderNumSecond;
	
	@NonNull
	public final TextView tvOrderNumThird;
	
	@NonNull
	public final TextView tvOrderReturnNum;
	
	@NonNull
	public final TextView tvOrderRushNum;
	
	@NonNull
	public final TextView tvOrderValidNum;
	
	@NonNull
	public final TextView tvRankingMonth;
	
	@NonNull
	public final TextView tvRankingToday;
	
	@NonNull
	public final TextView tvRankingTotal;
	
	@NonNull
	public final TextView tvRefundAmount;
	
	@NonNull
	public final TextView tvRefundAmountKey;
	
	@NonNull
	public final TextView tvToday;
	
	@NonNull
	public final TextView tvTurnover;
	
	@NonNull
	public final TextView tvTurnoverKey;
	
	/**
	 * Only bind calls this private constructor, passing the views by position; since many
	 * parameters share the type TextView, swapping two arguments there would still compile but
	 * bind the wrong views.
	 */
	private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
			@NonNull CircleImageView ivHeadFirst, @NonNull CircleImageView ivHeadSecond,
			@NonNull CircleImageView ivHeadThird, @NonNull LinearLayout layoutDate,
			@NonNull LinearLayout layoutRank, @NonNull SwipeRefreshLayout refreshLayout,
			@NonNull RecyclerView rvRanking, @NonNull TextView tvDate,
			@NonNull TextView tvIncome, @NonNull TextView tvIncomeKey,
			@NonNull TextView tvMonthNow, @NonNull TextView tvNameFirst,
			@NonNull TextView tvNameSecond, @NonNull TextView tvNameThird,
			@NonNull TextView tvOrderNumFirst, @NonNull TextView tvOrderNumSecond,
			@NonNull TextView tvOrderNumThird, @NonNull TextView tvOrderReturnNum,
			@NonNull TextView tvOrderRushNum, @NonNull TextView tvOrderValidNum,
			@NonNull TextView tvRankingMonth, @NonNull TextView tvRankingToday,
			@NonNull TextView tvRankingTotal, @NonNull TextView tvRefundAmount,
			@NonNull TextView tvRefundAmountKey, @NonNull TextView tvToday,
			@NonNull TextView tvTurnover, @NonNull TextView tvTurnoverKey) {
		this.rootView = rootView;
		this.barchart = barchart;
		this.ivHeadFirst = ivHeadFirst;
		this.ivHeadSecond = ivHeadSecond;
		this.ivHeadThird = ivHeadThird;
		this.layoutDate = layoutDate;
		this.layoutRank = layoutRank;
		this.refreshLayout = refreshLayout;
		this.rvRanking = rvRanking;
		this.tvDate = tvDate;
		this.tvIncome = tvIncome;
		this.tvIncomeKey = tvIncomeKey;
		this.tvMonthNow = tvMonthNow;
		this.tvNameFirst = tvNameFirst;
		this.tvNameSecond = tvNameSecond;
		this.tvNameThird = tvNameThird;
		this.tvOrderNumFirst = tvOrderNumFirst;
		this.tvOrderNumSecond = tvOrderNumSecond;
		this.tvOrderNumThird = tvOrderNumThird;
		this.tvOrderReturnNum = tvOrderReturnNum;
		this.tvOrderRushNum = tvOrderRushNum;
		this.tvOrderValidNum = tvOrderValidNum;
		this.tvRankingMonth = tvRankingMonth;
		this.tvRankingToday = tvRankingToday;
		this.tvRankingTotal = tvRankingTotal;
		this.tvRefundAmount = tvRefundAmount;
		this.tvRefundAmountKey = tvRefundAmountKey;
		this.tvToday = tvToday;
		this.tvTurnover = tvTurnover;
		this.tvTurnoverKey = tvTurnoverKey;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	/**
	 * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
	 * from a parent.
	 */
	@NonNull
	public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here so inflate returns the layout's own root rather than the
		// parent; the parent, when given, only supplies layout params. Attaching afterwards with
		// addView needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_store, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	/**
	 * Works on any already inflated tree of this layout; every lookup must succeed or nothing is
	 * built.
	 */
	@NonNull
	public static FragmentStoreBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		// Each lookup sets id before searching and breaks out on null, and the checks follow the
		// alphabetical order of the ids. So control leaves the block at the first missing view in
		// that order: if tv_income and tv_today are both absent, id ends as R.id.tv_income and the
		// later checks never run.
		missingId: {
			id = R.id.barchart;
			// findChildViewById returns the view typed as the declared local, so a view with this
			// id but of another class fails with ClassCastException, not with the missing-view
			// error.
			BarChart barchart = ViewBindings.findChildViewById(rootView, id);
			if (barchart == null) {
				break missingId;
			}
			
			id = R.id.iv_head_first;
			CircleImageView ivHeadFirst = ViewBindings.findChildViewById(rootView, id);
			if (ivHeadFirst == null) {
				break missingId;
			}
			
			id = R.id.iv_head_second;
			CircleImageView ivHeadSecond = ViewBindings.findChildViewById(rootView, id);
			if (ivHeadSecond == null) {
				break missingId;
			}
			
			id = R.id.iv_head_third;
			CircleImageView ivHeadThird = ViewBindings.findChildViewById(rootView, id);
			if (ivHeadThird == null) {
				break missingId;
			}
			
			id = R.id.layout_date;
			// Nested children anywhere below the root are found, not only direct children, since
			// the search covers every level under the root.
			LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
			if (layoutDate == null) {
				break missingId;
			}
			
			id = R.id.layout_rank;
			LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
			if (layoutRank == null) {
				break missingId;
			}
			
			id = R.id.refresh_layout;
			SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}
			
			id = R.id.rv_ranking;
			RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
			if (rvRanking == null) {
				break missingId;
			}
			
			id = R.id.tv_date;
			TextView tvDate = ViewBindings.findChildViewById(rootView, id);
			if (tvDate == null) {
				break missingId;
			}
			
			id = R.id.tv_income;
			TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
			if (tvIncome == null) {
				break missingId;
			}
			
			id = R.id.tv_income_key;
			TextView tvIncomeKey = ViewBindings.findChildViewById(rootView, id);
			if (tvIncomeKey == null) {
				break missingId;
			}
			
			id = R.id.tv_month_now;
			TextView tvMonthNow = ViewBindings.findChildViewById(rootView, id);
			if (tvMonthNow == null) {
				break missingId;
			}
			
			id = R.id.tv_name_first;
			TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
			if (tvNameFirst == null) {
				break missingId;
			}
			
			id = R.id.tv_name_second;
			TextView tvNameSecond = ViewBindings.findChildViewById(rootView, id);
			if (tvNameSecond == null) {
				break missingId;
			}
			
			id = R.id.tv_name_third;
			TextView tvNameThird = ViewBindings.findChildViewById(rootView, id);
			if (tvNameThird == null) {
				break missingId;
			}
			
			id = R.id.tv_order_num_first;
			TextView tvOrderNumFirst = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderNumFirst == null) {
				break missingId;
			}
			
			id = R.id.tv_order_num_second;
			TextView tvOrderNumSecond = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderNumSecond == null) {
				break missingId;
			}
			
			id = R.id.tv_order_num_third;
			TextView tvOrderNumThird = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderNumThird == null) {
				break missingId;
			}
			
			id = R.id.tv_order_return_num;
			TextView tvOrderReturnNum = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderReturnNum == null) {
				break missingId;
			}
			
			id = R.id.tv_order_rush_num;
			TextView tvOrderRushNum = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderRushNum == null) {
				break missingId;
			}
			
			id = R.id.tv_order_valid_num;
			TextView tvOrderValidNum = ViewBindings.findChildViewById(rootView, id);
			if (tvOrderValidNum == null) {
				break missingId;
			}
			
			id = R.id.tv_ranking_month;
			TextView tvRankingMonth = ViewBindings.findChildViewById(rootView, id);
			if (tvRankingMonth == null) {
				break missingId;
			}
			
			id = R.id.tv_ranking_today;
			TextView tvRankingToday = ViewBindings.findChildViewById(rootView, id);
			if (tvRankingToday == null) {
				break missingId;
			}
			
			id = R.id.tv_ranking_total;
			TextView tvRankingTotal = ViewBindings.findChildViewById(rootView, id);
			if (tvRankingTotal == null) {
				break missingId;
			}
			
			id = R.id.tv_refund_amount;
			TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
			if (tvRefundAmount == null) {
				break missingId;
			}
			
			id = R.id.tv_refund_amount_key;
			TextView tvRefundAmountKey = ViewBindings.findChildViewById(rootView, id);
			if (tvRefundAmountKey == null) {
				break missingId;
			}
			
			id = R.id.tv_today;
			TextView tvToday = ViewBindings.findChildViewById(rootView, id);
			if (tvToday == null) {
				break missingId;
			}
			
			id = R.id.tv_turnover;
			TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
			if (tvTurnover == null) {
				break missingId;
			}
			
			id = R.id.tv_turnover_key;
			TextView tvTurnoverKey = ViewBindings.findChildViewById(rootView, id);
			if (tvTurnoverKey == null) {
				break missingId;
			}
			
			// Reached only when all twenty-nine lookups returned non-null. The root is cast to
			// LinearLayout only here, so a tree with another root type passes every lookup and
			// then fails with ClassCastException.
			return new FragmentStoreBinding((LinearLayout) rootView, barchart, ivHeadFirst,
					ivHeadSecond, ivHeadThird, layoutDate, layoutRank, refreshLayout, rvRanking,
					tvDate, tvIncome, tvIncomeKey, tvMonthNow, tvNameFirst, tvNameSecond,
					tvNameThird, tvOrderNumFirst, tvOrderNumSecond, tvOrderNumThird,
					tvOrderReturnNum, tvOrderRushNum, tvOrderValidNum, tvRankingMonth,
					tvRankingToday, tvRankingTotal, tvRefundAmount, tvRefundAmountKey, tvToday,
					tvTurnover, tvTurnoverKey);
		}
		// Only the break path reaches this line, with id naming the first missing view.
		// getResourceName gives the full package:type/name form, so for a missing tv_income the
		// message ends with ":id/tv_income".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
