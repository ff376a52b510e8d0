// Stand-in for authlib (not served here).
package com.mojang.authlib

import java.util.UUID

class GameProfile(val id: UUID, val name: String)
