package com.torrerix.component.data

import java.io.Serializable

/** What a JsonBaseView reads from its data JSON. */
open class BaseJsonViewData : Serializable
