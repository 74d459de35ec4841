/*
 * Builds an image-picking intent and turns the picker's result into a list of Uris capped by
 * maxPick. On API 33 and up it opens MediaStore's photo picker and passes the limit as an extra.
 * Below that it sends a GET_CONTENT intent for image types with multiple selection allowed. That
 * intent carries no limit, so parseResult enforces one.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Picks album images, at most maxPick of them: the system photo picker (Android 13 on), else any
 * app that gives images. The result is the picked images' Uris, empty when none was picked.
 */
public final class PickMultipleContract extends ActivityResultContract<Unit, List<? extends Uri>> {
    private final IntProvider<Integer> maxPick;

    public PickMultipleContract(IntProvider<Integer> maxPick) {
        this.maxPick = maxPick;
    }

    @Override
    public Intent createIntent(Context context, Unit input) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new Intent(MediaStore.ACTION_PICK_IMAGES).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxPick.get());
        }
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    @Override
    public List<? extends Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        // A cancelled pick or a missing intent yields an empty list, never null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clip = intent.getClipData();
        // The loop reads maxPick.get() on every pass. With a limit of 2 and 5 clip items, only
        // items 0 and 1 are kept.
        for (int i = 0; clip != null && i < clip.getItemCount() && uris.size() < maxPick.get(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        // A single pick can arrive as getData with no ClipData, so it is taken only when the clip
        // is absent.
        if (clip == null && intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
