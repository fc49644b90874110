/*
 * Models an enhancement entry and, through the companion object, finds one in a list by its code.
 */
package co.seldarel.squadr.data.models.referentials

data class Enhancement (
    var enhancementId: String? = null,
    var code: String? = null,
    var cost: Int? = null,
    var quantity: Int? = null,
    var maxQuantity: Int? = null,
    var duration: Double? = null
) {
    companion object {
        /**
         * Returns the first match, so with duplicate codes the earliest entry wins; no match or an
         * empty list gives null.
         */
        fun getEnhancementCode(list: List<Enhancement>, code: String) : Enhancement? {
            list.forEach {
                if (it.code == code) {
                    return it
                }
            }
            return null
        }
    }
}
