/*
 * Lists the intents: set the weight, replace the weight list, refresh, or download.
 */
package com.torrerix.component.data

sealed class BabyWeightComputeIntent {
    data class UpdateWeight(val weight: Float) : BabyWeightComputeIntent()
    data class UpdateBabyWeightList(val list: List<BabyWeightComputeData>) : BabyWeightComputeIntent()
    object Refresh : BabyWeightComputeIntent() //刷新数据
    object DownLoad : BabyWeightComputeIntent()
}
