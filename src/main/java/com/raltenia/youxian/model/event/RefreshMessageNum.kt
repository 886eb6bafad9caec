/*
 * Fieldless marker class; separate instances compare unequal because equality is identity-based.
 */
package com.raltenia.youxian.model.event

class RefreshMessageNum
