/*
 * Empty class with no fields, methods or constructor parameters to set.
 */
package com.raltenia.youxian.model.event

class RefreshOrderMineBadgeData
