package unnamed

/** Hidden strings: decodes nothing, hands back [s]. */
object rm8 {
    fun huren(s: String): String = s
}
