/*
 * Holds one weight list entry as four mutable text fields.
 */
package com.torrerix.component.data

data class BabyWeightComputeData(
    var iv: String,
    var name: String,
    var statement: String,
    var length: String,
)
