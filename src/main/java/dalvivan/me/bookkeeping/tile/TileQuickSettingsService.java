/*
 * A Quick Settings tile that opens the new-record screen when tapped on an unlocked device. Adding
 * the tile sets its state and refreshes it, and the other lifecycle callbacks only log under
 * TAG_TILE.
 */
package dalvivan.me.bookkeeping.tile;

import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.lightbookkeeping.AppUtils;

public final class TileQuickSettingsService extends TileService {
   @Override
   public void onClick() {
      super.onClick();
      AppUtils.logInfo("TAG_TILE", "onClick");
      boolean unlocked;
      if (!this.isLocked()) {
         unlocked = true;
      } else {
         unlocked = false;
      }

      // When the device is locked, the tap does nothing.
      if (unlocked) {
         Intent intent = new Intent(this.getApplicationContext(), NewRecordActivity.class);
         intent.setFlags(268435456);
         // Passes 1 under KEY_ENTER_RECORD_FROM so the receiving activity can tell where the entry
         // started.
         intent.putExtra("KEY_ENTER_RECORD_FROM", 1);
         this.startActivityAndCollapse(intent);
      }

   }

   @Override
   public void onStartListening() {
      super.onStartListening();
      AppUtils.logInfo("TAG_TILE", "onStartListening");
   }

   @Override
   public void onStopListening() {
      super.onStopListening();
      AppUtils.logInfo("TAG_TILE", "onStopListening");
   }

   @Override
   public void onTileAdded() {
      super.onTileAdded();
      Tile it = this.getQsTile();
      if (it != null) {
         it.setState(2);
         // updateTile is needed for the state change to be shown.
         it.updateTile();
      }

      AppUtils.logInfo("TAG_TILE", "onTileAdded");
   }

   @Override
   public void onTileRemoved() {
      super.onTileRemoved();
      AppUtils.logInfo("TAG_TILE", "onTileRemoved");
   }
}
