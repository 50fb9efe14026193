/*
 * Draws a horizontal divider under RecyclerView children. getItemOffsets reserves dividerHeight
 * pixels below an item, and onDraw paints a rectangle into that space with the shared paint. The
 * Builder gathers thickness, color and the last-item flag for the private constructor. When
 * includeLastItem is false, both callbacks compare the child's layout position with the adapter's
 * last index, so the final item gets neither a gap nor a divider.
 */
package app.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

  /**
   * Height in pixels of both the reserved gap and the drawn rectangle, so the divider fills the
   * space that getItemOffsets leaves below each item.
   */
  public int dividerHeight;
  /**
   * Pixels added to each child's left edge before drawing; the right end of the divider is not
   * inset.
   */
  public int insetStart;
  public Paint paint;
  public boolean includeLastItem;

  /** Creates a divider {@link RecyclerView.ItemDecoration} that can be attached to a RecyclerView. */
  private DividerDecoration(int dividerHeight, int insetStart, int insetEnd, int color,
      boolean includeLastItem) {
    this.dividerHeight = dividerHeight;
    this.insetStart = insetStart;
    paint = new Paint();
    paint.setColor(color);
    this.includeLastItem = includeLastItem;
  }

  /** Builder used to create a {@link DividerDecoration}. */
  public static class Builder {
    public int thickness;
    public int insetStart;
    public int color;
    public boolean includeLastItem;
    public Resources resources;

    public Builder(Context context) {
      this.resources = context.getResources();
      // COMPLEX_UNIT_PX returns the value unchanged, so the default thickness is 1 pixel.
      this.thickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1,
          context.getResources().getDisplayMetrics());
      this.insetStart = 0;
      this.color = Color.BLACK;
      this.includeLastItem = true;
    }

    public Builder setThickness(float thickness) {
      // The float is taken as pixels and truncated by the cast: 2.7 becomes 2, and 0.5 becomes 0,
      // which leaves no gap and no visible divider.
      this.thickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, thickness,
          resources.getDisplayMetrics());
      return this;
    }

    public Builder setColorResource(int color) {
      // Takes a color resource id, not a color value, and resolves it at once through the
      // Resources stored by the constructor.
      this.color = resources.getColor(color);
      return this;
    }

    public DividerDecoration build() {
      return new DividerDecoration(thickness, insetStart, 0, color, includeLastItem);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {

    if (!includeLastItem) {
      RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
      int curPos = holder != null ? holder.getLayoutPosition() : -1;
      int adapterSize = parent.getAdapter().getItemCount();
      // The final item gets zero offsets, so no trailing gap follows it.
      if (curPos == adapterSize - 1) {
        outRect.set(0, 0, 0, 0);
        return;
      }
    }
    outRect.set(0, 0, 0, dividerHeight);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent,
      RecyclerView.State state) {
    int dividerLeft;
    int dividerRight;
    int dividerTop;
    int dividerBottom;


    // When includeLastItem is false, the child at the adapter's last position is skipped, as in
    // getItemOffsets.
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      if (!includeLastItem
          && parent.getChildLayoutPosition(child) == parent.getAdapter().getItemCount() - 1) {
        continue;
      }
      // For example, a child with bottom 100, left 0 and right 300, with height 2 and inset 16,
      // gets the rectangle (16, 100, 300, 102).
      dividerTop = child.getBottom();
      dividerBottom = dividerTop + dividerHeight;
        dividerLeft = child.getLeft() + insetStart;
        dividerRight = child.getRight() - 0;
      c.save();
      c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
      c.restore();
    }
  }
}
