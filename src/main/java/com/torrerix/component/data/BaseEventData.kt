/*
 * Event sent over EventBus after notes or categories are saved.
 */
package com.torrerix.component.data

data class BaseEventData(val event: String)
