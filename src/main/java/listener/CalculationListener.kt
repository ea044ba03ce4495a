package listener

/**
 * Receives what the calculation rows report: a period type switch, and a stored calculation's
 * edit, detail and delete.
 */
interface CalculationListener {
    fun onChanged(accumulatedPeriodType: Int)

    fun onEdit(json: String)

    fun onDetail(json: String)

    fun onRefresh(isRefresh: Boolean)
}
