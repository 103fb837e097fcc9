/*
 * Draws a fresh 256 by 256 bitmap for the signed-in user: a gray filled circle, touching all four
 * edges, with white initials centered on it. Returns an empty Result when nobody is signed in.
 */
package com.belrelia.sdk.usecases.user.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The user's picture: the initials on a plain round badge.
 */
class CreateUserProfileImage(
    private val getCurrentUserProfile: GetCurrentUserProfile
) : SyncUseCase<CreateUserProfileImage.Request, CreateUserProfileImage.Response>() {

    override fun execute(request: Request): Result<Response> {
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        // Takes the first letter of each name, uppercased. An empty name adds nothing, so "ada"
        // and "" give "A", and two empty names draw only the circle.
        val initials = listOf(profile.firstName, profile.lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint)
        paint.color = Color.WHITE
        // The text size is 256 / 2.5 = 102.4 pixels.
        paint.textSize = SIZE / 2.5f
        paint.textAlign = Paint.Align.CENTER
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's height is centered on 128.
        canvas.drawText(initials, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return Result(Response(bitmap))
    }

    class Request
    data class Response(val profileImage: Bitmap)

    private companion object {
        const val SIZE = 256
    }
}
