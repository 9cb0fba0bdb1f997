package cn.soltera.marshmallow_family.Filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Limits a Wi-Fi name to a number of bytes in UTF-8 (a Chinese character takes three): input
 * that would go past it is cut to what still fits.
 */
public class F1SSIDInputfilter implements InputFilter {

    private final int maxBytes;

    public F1SSIDInputfilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxBytes - kept.getBytes(StandardCharsets.UTF_8).length;
        int i = start;
        while (i < end) {
            int next = Character.isHighSurrogate(source.charAt(i)) && i + 1 < end ? i + 2 : i + 1;
            int size = source.subSequence(i, next).toString().getBytes(StandardCharsets.UTF_8).length;
            if (size > room) break;
            room -= size;
            i = next;
        }
        return i == end ? null : source.subSequence(start, i);
    }
}
