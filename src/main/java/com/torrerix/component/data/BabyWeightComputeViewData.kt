/*
 * Carries six nullable URL strings, each defaulting to empty, on top of BaseJsonViewData.
 */
package com.torrerix.component.data

data class BabyWeightComputeViewData(
    val topBgUrl: String? = "",
    val yearUrl: String? = "",
    val waistlineUrl: String? = "",
    val boneLengthUrl: String? = "",
    val topNeckUrl: String? = "",
    val headUrl: String? = "",
) : BaseJsonViewData()
