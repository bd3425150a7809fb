package unnamed

/**
 * Where and as whom the app reaches its WebDAV server: the https URL, the account, its password
 * and the sync folder under the server root.
 */
data class WebDavConfig(
    val serverUrl: String,
    val username: String,
    val password: String,
    val syncFolder: String,
) {
    override fun toString(): String = "WebDavConfig(serverUrl=$serverUrl, username=$username, password=***, syncFolder=$syncFolder)"
}
