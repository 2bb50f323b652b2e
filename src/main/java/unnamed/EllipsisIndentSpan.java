/*
 * A leading-margin span that reserves no margin width and instead moves the canvas sideways before
 * the line is drawn. The shift is the line's start offset plus its ellipsis offset, both from
 * LayoutMetrics. A null layout or paint, or a total shift of zero, leaves the canvas untouched.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndentSpan implements LeadingMarginSpan {
   @Override
   public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
      if(layout != null) {
         if(paint != null) {
            int line = layout.getLineForOffset(start);
            // only the last line, and only when it is ellipsized, gets shifted
            if(line == layout.getLineCount() - 1) {
               if(layout.getEllipsisCount(line) > 0) {
                  float lineStart = LayoutMetrics.lineStartOffset(layout, line, paint);
                  float shift = LayoutMetrics.ellipsisOffset(layout, line, paint) + lineStart;
                  if(shift != 0.0F) {
                     canvas.translate(shift, 0.0F);
                  }
               }
            }
         }
      }

   }

   @Override
   public int getLeadingMargin(boolean first) {
      // Returning 0 reserves no indent, so the translate in drawLeadingMargin is this span's only
      // effect.
      return 0;
   }
}
