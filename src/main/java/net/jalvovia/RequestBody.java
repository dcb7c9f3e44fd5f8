/*
 * Abstract request body whose Companion wraps a range of a byte array as a ByteArrayRequestBody
 * after checking the range's bounds; isOneShot defaults to false, so a body may be written more
 * than once.
 */
package net.jalvovia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

import okhttp3.internal.Util;

public abstract class RequestBody {

	public boolean isOneShot() {
		return false;
	}

	public static final RequestBody.Companion Companion = new RequestBody.Companion(null);

	public static final class Companion {

		/** Wraps byteCount bytes of the array, starting at offset, as a request body. */
		public final RequestBody toRequestBody(byte[] $this$toRequestBody, MediaType contentType, int offset, int byteCount) {
			if ($this$toRequestBody == null) {
				Intrinsics.checkNotNullParameter($this$toRequestBody, "$this$toRequestBody");
				throw null;
			}
			// Rejects ranges outside the array: with length 10, offset 8 and byteCount 4 fails
			// because 8 + 4 > 10.
			Util.checkOffsetAndCount($this$toRequestBody.length, offset, byteCount);
			// The constructor takes byteCount before offset, the reverse of this method's
			// parameters.
			return new ByteArrayRequestBody($this$toRequestBody, contentType, byteCount, offset );
		}

		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
