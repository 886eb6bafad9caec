package com.raltenia.youxian.model

/**
 * One page of evaluations.
 */
data class SalesEvaluationBean(
    val list: List<SalesEvaluationBeanItem>
)
