/*
 * Drives a colour grid inside a MaterialDialog as a RecyclerView adapter with two pages. The top
 * page shows the colors, with an optional custom cell at the end. The sub page shows one row of
 * subColors, led by a back cell. selectedIndex, selectedSubIndex and showingSubColors are the
 * shared state: selectColor sets them, getItemCount, getItemViewType and onBindViewHolder read
 * them to lay out and mark cells, and getSelectedColor turns them back into a colour.
 * updateArgbSeekers then passes that colour to the callback, the action buttons and the ARGB page.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.color.view.ColorCircleView;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;

public final class ColorGridAdapter extends RecyclerView.Adapter {
   public final MaterialDialog dialog;
   public final int iconBack;
   public final int iconCustom;
   /**
    * Row i holds the shades that selectColor pairs with top-level position i. It may be null, and
    * then selectColor matches against colors only.
    */
   public final int[][] subColors;
   public final int[] colors;
   public final Integer initialColor;
   public final Function2<MaterialDialog, Integer, Unit> onColorSelected;
   public final boolean showArgbPage;
   public final boolean showCustom;
   /**
    * Index into colors, or -1 when nothing is selected. While showingSubColors is true, it is
    * instead the row of subColors being shown.
    */
   public int selectedIndex;
   /**
    * Holds an adapter position rather than a raw index: it is one more than the shade's index in
    * its row because of the back cell. It is -1 when no shade is selected.
    */
   public int selectedSubIndex;
   public boolean showingSubColors;

   public ColorGridAdapter(MaterialDialog dialog, int[] colors, int[][] subColors, Integer initialColor, boolean showArgbPage, Function2<? super MaterialDialog, ? super Integer, Unit> onColorSelected, boolean showCustom) {
      Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      Intrinsics.checkParameterIsNotNull(colors, "colors");
      this.dialog = dialog;
      this.colors = colors;
      this.subColors = (int[][])subColors;
      this.initialColor = initialColor;
      this.showArgbPage = showArgbPage;
      this.onColorSelected = (Function2<MaterialDialog, Integer, Unit>)onColorSelected;
      this.showCustom = showCustom;
      ColorUtils colorUtils = ColorUtils.INSTANCE;
      // The dialog theme's colour is resolved and tested for darkness at the 0.5 threshold. A dark
      // result picks the black back icon and a light one picks the white.
      int textColor = ColorUtils.resolveColor(colorUtils, dialog.windowContext, null, 16842806, null, 10);
      int iconRes;
      if (colorUtils.isColorDark(textColor, (double)0.5F)) {
         iconRes = DrawableResIds.icon_back_black;
      } else {
         iconRes = DrawableResIds.icon_back_white;
      }

      this.iconBack = iconRes;
      // The same colour is resolved again with the same arguments, so the custom icon makes the
      // same black or white choice as the back icon.
      if (colorUtils.isColorDark(ColorUtils.resolveColor(colorUtils, dialog.windowContext, null, 16842806, null, 10), (double)0.5F)) {
         iconRes = DrawableResIds.icon_custom_black;
      } else {
         iconRes = DrawableResIds.icon_custom_white;
      }

      this.iconCustom = iconRes;
      // Both indices start at -1, meaning nothing is selected, and selectColor may then set them
      // from initialColor.
      this.selectedIndex = -1;
      this.selectedSubIndex = -1;
      if (initialColor != null) {
         this.selectColor(initialColor);
      }

   }

   @Override
   public int getItemCount() {
      int count;
      if (this.showingSubColors) {
         int[][] subColors = this.subColors;
         if (subColors == null) {
            Intrinsics.throwNpe();
         }

         // On the sub page the count is the row's shades plus the back cell, so a row of 5 gives 6
         // items. This needs subColors to be present and selectedIndex to be a valid row.
         count = subColors[this.selectedIndex].length + 1;
      } else {
         int colorCount = this.colors.length;
         int extra;
         if (this.showCustom) {
            extra = 1;
         } else {
            extra = 0;
         }

         // On the top page there is one cell per colour plus one custom cell when showCustom is
         // set, so 16 colours give 17 items.
         count = colorCount + extra;
      }

      return count;
   }

   @Override
   public int getItemViewType(int position) {
      int special = 1;
      int type;
      // Type 1 marks the two special cells, which are the back cell first on the sub page and the
      // custom cell last on the top page. Every swatch is type 0.
      if (this.showingSubColors && position == 0) {
         type = special;
      } else {
         if (this.showCustom && !this.showingSubColors && position == this.getItemCount() - 1) {
            type = special;
            return type;
         }

         type = 0;
      }

      return type;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ViewHolder holder = (ViewHolder)viewHolder;
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // The special cells get only their icon. The swatch colour, the border and the checkmark
      // below apply only to type-0 cells.
      if (this.showingSubColors && position == 0) {
         holder.iconView.setImageResource(this.iconBack);
      } else if (this.showCustom && !this.showingSubColors && position == this.getItemCount() - 1) {
         holder.iconView.setImageResource(this.iconCustom);
      } else {
         int color;
         if (this.showingSubColors) {
            int[][] subColors = this.subColors;
            if (subColors == null) {
               Intrinsics.throwNpe();
            }

            // Position 1 maps to index 0 in the row because position 0 is taken by the back cell.
            color = subColors[this.selectedIndex][position - 1];
         } else {
            color = this.colors[position];
         }

         ColorCircleView colorView = holder.colorView;
         if (colorView != null) {
            colorView.setColor(color);
         }

         ColorCircleView borderView = holder.colorView;
         if (borderView != null) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            Context context = itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
            Integer attr = android.R.attr.textColorPrimary;
            Intrinsics.checkParameterIsNotNull(context, "context");
            int borderColor;
            if (attr != null) {
               // The border uses the theme's primary text colour. The TypedArray is recycled in
               // finally, so it is released even if reading the colour throws.
               TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
               try {
                  borderColor = array.getColor(0, 0);
               } finally {
                  array.recycle();
               }
            } else {
               borderColor = ResourceColors.getColor(context, 0);
            }

            borderView.setBorder(borderColor);
         }

         ImageView iconView = holder.iconView;
         boolean dark;
         if (color != 0) {
            // perceived luminance of the color decides the checkmark contrast
            double red = Color.red(color) * 0.299;
            double redGreen = Color.green(color) * 0.587 + red;
            // Example: opaque red gives 255 × 0.299 ≈ 76.2, and 1 − 76.2/255 ≈ 0.70, which is at
            // least 0.5. The colour counts as dark and gets the white checkmark. A colour of 0
            // skips the test and gets the black checkmark.
            dark = 1 - (Color.blue(color) * 0.114 + redGreen) / 255 >= 0.5;
         } else {
            dark = false;
         }

         int checkmarkRes;
         if (dark) {
            checkmarkRes = DrawableResIds.icon_checkmark_white;
         } else {
            checkmarkRes = DrawableResIds.icon_checkmark_black;
         }

         iconView.setImageResource(checkmarkRes);
         View checkView = holder.iconView;
         boolean selected;
         // Selection is compared by adapter position, which is why selectedSubIndex is stored
         // already shifted by one.
         if (this.showingSubColors) {
            selected = position == this.selectedSubIndex;
         } else {
            selected = position == this.selectedIndex;
         }

         Intrinsics.checkParameterIsNotNull(checkView, "$this$setVisibleOrGone");
         byte visibility;
         if (selected) {
            // 0 is View.VISIBLE and 8 is View.GONE, so only the selected swatch shows its
            // checkmark.
            visibility = 0;
         } else {
            visibility = 8;
         }

         checkView.setVisibility(visibility);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      int layoutRes;
      // Both special cells, back and custom, use the go-up layout, and swatches use the plain grid
      // item.
      if (viewType == 1) {
         layoutRes = LayoutResIds.md_color_grid_item_go_up;
      } else {
         layoutRes = LayoutResIds.md_color_grid_item;
      }

      View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // Every cell gets the dialog's item selector as its background, whatever its type.
      view.setBackground(DialogUtils.getItemSelector(this.dialog));
      return new ViewHolder(view, this);
   }

   /**
    * First looks for the colour in colors, then scans the sub-colour rows in order. The first row
    * containing the colour wins and switches the grid to that row, with selectedIndex becoming the
    * row. Example: a match at index 2 of row 3 gives selectedIndex 3, selectedSubIndex 3 and
    * showingSubColors true. If rows are scanned and none matches, selectedSubIndex ends at -1,
    * showingSubColors ends false and selectedIndex keeps the result of the top-level search.
    */
   public final void selectColor(int color) {
      int index = 0;
      int[] colors = this.colors;
      int length = colors.length;

      while(true) {
         if (index >= length) {
            index = -1;
            break;
         }

         if (colors[index] == color) {
            break;
         }

         ++index;
      }

      this.selectedIndex = index;
      int[][] subColors = this.subColors;
      if (subColors != null) {
         int row = 0;

         for(int rowCount = subColors.length; row < rowCount; ++row) {
            int[] rowColors = this.subColors[row];
            int rowLength = rowColors.length;
            int subIndex = 0;

            while(true) {
               if (subIndex >= rowLength) {
                  subIndex = -1;
                  break;
               }

               if (rowColors[subIndex] == color) {
                  break;
               }

               ++subIndex;
            }

            this.selectedSubIndex = subIndex;
            boolean found;
            if (subIndex != -1) {
               found = true;
            } else {
               found = false;
            }

            this.showingSubColors = found;
            if (found) {
               // sub-color positions are shifted by the leading back item
               this.selectedSubIndex = subIndex + 1;
               this.selectedIndex = row;
               break;
            }
         }
      }

      // Notifies the adapter's observers that the whole data set changed, so every visible cell is
      // rebound with the new selection.
      this.mObservable.notifyChanged();
   }

   /**
    * Uses colour 0 when nothing is selected. The callback runs here only when there is no ARGB
    * page or the dialog has no action buttons. The button colours and the ARGB page are updated in
    * every case.
    */
   public final void updateArgbSeekers() {
      Integer selectedColor = this.getSelectedColor();
      int color;
      if (selectedColor != null) {
         color = selectedColor;
      } else {
         color = 0;
      }

      boolean waitForButton;
      if (this.showArgbPage && DialogUtils.hasActionButtons(this.dialog)) {
         waitForButton = true;
      } else {
         waitForButton = false;
      }

      if (!waitForButton) {
         Function2<MaterialDialog, Integer, Unit> callback = this.onColorSelected;
         if (callback != null) {
            callback.invoke(this.dialog, color);
         }
      }

      DialogUtils.updateActionButtonsColor(this.dialog, color);
      Dialog argbDialog = this.dialog;
      Intrinsics.checkParameterIsNotNull(argbDialog, "$this$setArgbColor");
      View customPage = argbDialog.findViewById(ViewIdResIds.colorArgbPage);
      // The ARGB page may be absent from the dialog, and then only the callback and the button
      // colours are changed.
      if (customPage != null) {
         ((PreviewFrameView)customPage.findViewById(ViewIdResIds.preview_frame)).setColor(color);
         View alphaSeeker = customPage.findViewById(ViewIdResIds.alpha_seeker);
         Intrinsics.checkExpressionValueIsNotNull(alphaSeeker, "customPage.findViewById<\u2026ekBar>(R.id.alpha_seeker)");
         ((SeekBar)alphaSeeker).setProgress(Color.alpha(color));
         View redSeeker = customPage.findViewById(ViewIdResIds.red_seeker);
         Intrinsics.checkExpressionValueIsNotNull(redSeeker, "customPage.findViewById<SeekBar>(R.id.red_seeker)");
         ((SeekBar)redSeeker).setProgress(Color.red(color));
         View greenSeeker = customPage.findViewById(ViewIdResIds.green_seeker);
         Intrinsics.checkExpressionValueIsNotNull(greenSeeker, "customPage.findViewById<\u2026ekBar>(R.id.green_seeker)");
         ((SeekBar)greenSeeker).setProgress(Color.green(color));
         View blueSeeker = customPage.findViewById(ViewIdResIds.blue_seeker);
         Intrinsics.checkExpressionValueIsNotNull(blueSeeker, "customPage.findViewById<SeekBar>(R.id.blue_seeker)");
         ((SeekBar)blueSeeker).setProgress(Color.blue(color));
      }

   }

   /**
    * A shade is returned when both indices are set and subColors exists, with subIndex − 1 undoing
    * the back-cell offset: indices 3 and 3 give subColors[3][2]. Otherwise it returns
    * colors[selectedIndex], or null when selectedIndex is -1.
    */
   public final Integer getSelectedColor() {
      int index = this.selectedIndex;
      Integer color;
      if (index > -1) {
         int subIndex = this.selectedSubIndex;
         if (subIndex > -1) {
            int[][] subColors = this.subColors;
            if (subColors != null) {
               color = Integer.valueOf(subColors[index][subIndex - 1]);
               return color;
            }
         }

         color = Integer.valueOf(this.colors[index]);
      } else {
         color = (Integer)null;
      }

      return color;
   }
}
