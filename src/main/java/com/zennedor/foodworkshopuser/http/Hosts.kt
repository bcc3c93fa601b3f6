package com.zennedor.foodworkshopuser.http

/**
 * The one setting that points every host the app names at another server: the JVM system
 * property "foodworkshop.host", e.g. "http://127.0.0.1:8765". Unset, every URL stays as given.
 */
object Hosts {

    const val PROPERTY = "foodworkshop.host"

    /**
     * An http(s) URL gets the setting's scheme and authority in place of its own; any other URL
     * (the MQTT broker, ws://host:port) keeps its scheme and port and takes only the setting's host.
     */
    @JvmStatic
    fun url(given: String): String {
        val setting = System.getProperty(PROPERTY)?.trim()?.trimEnd('/')
        if (setting.isNullOrEmpty()) return given
        val scheme = given.substringBefore("://")
        return if (scheme == "http" || scheme == "https") {
            given.replaceFirst(Regex("^[a-z]+://[^/]*"), setting)
        } else {
            val host = setting.substringAfter("://").substringBefore('/').substringBefore(':')
            given.replaceFirst(Regex("^([a-z]+://)[^/:]*"), "$1$host")
        }
    }
}
