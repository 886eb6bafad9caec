package com.raltenia.youxian.model.event

/**
 * type lists the statuses to reload, e.g. "1,3"; subscribers check whether it contains theirs.
 */
data class RefreshVerificationAndBadgeData(var type: String)
