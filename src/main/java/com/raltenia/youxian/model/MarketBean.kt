/*
 * ArrayList of MarketBeanItem entries whose remove override only delegates to ArrayList's own
 * removal.
 */
package com.raltenia.youxian.model

class MarketBean : ArrayList<MarketBeanItem>() {
    override fun remove(element: MarketBeanItem): Boolean {
        return super.remove(element)
    }
}
