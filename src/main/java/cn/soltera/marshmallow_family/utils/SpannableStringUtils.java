/*
 * Builds a SpannableStringBuilder in steps. Each append records where its piece begins, and
 * setForegroundColor or setProportion then span from that start to the current end, so a style
 * covers only the piece appended last.
 */
package cn.soltera.marshmallow_family.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder sb = new SpannableStringBuilder();
        /**
         * Offset where the most recently appended piece begins.
         */
        private int start;

        Builder(String text) {
            append(text);
        }

        public Builder append(String text) {
            start = sb.length();
            // A null text appends nothing, so a style set right after it covers an empty range.
            sb.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // For getBuilder("25").append("°C").setProportion(0.5f), start is 2 and the span
            // covers offsets 2 to 4. EXCLUSIVE_EXCLUSIVE keeps text appended later out of the
            // span.
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setProportion(float proportion) {
            sb.setSpan(new RelativeSizeSpan(proportion), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the builder's own text, not a copy.
            return sb;
        }
    }
}
