package unnamed

/** The signed-in user as /app/ich describes them. */
data class UserRights(val nickname: String, val level: String, val isAdmin: Boolean, val rights: Set<String>)
