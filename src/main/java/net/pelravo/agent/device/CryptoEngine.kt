package net.pelravo.agent.device

/**
 * Turns a value into the form the database stores.
 */
fun interface CryptoEngine {
    fun encrypt(text: String): String
}
