/*
 * Immutable snapshot of the current weight and the weight entry list.
 */
package com.torrerix.component.data

data class BabyWeightComputeState(
    val weight: Float,
    val babyWeightList: List<BabyWeightComputeData>,
)
