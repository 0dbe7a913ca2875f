package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

// AES with a Base64 key, as the conversations are stored: each text is encrypted on its own and
// kept Base64-encoded.

/** Encrypts [text] with the Base64 [key]; returns the Base64 of the cipher text. */
fun encrypt(key: String, text: String): String {
    val keyBytes: ByteArray = Base64.decode(key, Base64.DEFAULT)
    val cipher = Cipher.getInstance("AES")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
    return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
}

/** Decrypts the Base64 cipher [text] with the Base64 [key]. */
fun decrypt(key: String, text: String): String {
    val keyBytes: ByteArray = Base64.decode(key, Base64.DEFAULT)
    val cipher = Cipher.getInstance("AES")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
    return String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
}
