/*
 * Provides Robolectric shadows so the chat screen tests can share PDFs and use read-aloud. The PDF
 * shadow hands out pages drawn on an in-memory bitmap and counts finished pages. It then writes a
 * header-only file that records that count. The speech shadow reports speaking from the last speak
 * call until stop.
 */
package com.rennerel.chatgpt.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.speech.tts.TextToSpeech;

import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What a device has and Robolectric lacks, for the chat screens' tests. */
public final class DeviceShadows {
    private DeviceShadows() {
    }

    /** Robolectric has no PDF engine: pages are drawn on a bitmap canvas and written as a bare PDF. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Finished pages of this one document, starting at zero; only writeTo reads it.
         */
        int pages;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // The canvas is sized from the page info, so the app can draw as it would on a device;
            // nothing reads the pixels back.
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            // Page has no public constructor, so it is built by reflection with the canvas and
            // info in that parameter order.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class, ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            pages++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Two finished pages, for example, give the line "% pages: 2" between the header and
            // the end marker.
            out.write(("%PDF-1.4\n% pages: " + pages + "\n%%EOF\n").getBytes());
        }
    }

    /** A device's engine is busy while it speaks: speaking until stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTts extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Once clearLastSpokenText sets the text back to null, this returns false again even
            // if stop was never called.
            return getLastSpokenText() != null && !isStopped();
        }
    }
}
