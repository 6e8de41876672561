/*
 * Describes the ads table and converts between Ad objects and its rows through a content provider.
 * The table spec feeds CashDatabaseHelper's create SQL. The URI helpers build and parse ads/{id}
 * and ads/category/{category} paths, and fromCursor reads a row by column ordinal.
 * replaceAdsForCategory sends one batch that deletes a category's rows and inserts the new list.
 */
package com.pelnerex.cash.data.db.table;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.pelnerex.cash.data.api.model.Ad;
import com.pelnerex.cash.data.api.model.AdCategory;
import com.pelnerex.cash.data.api.model.Image;
import com.pelnerex.cash.data.db.CashProvider;
import com.pelnerex.cash.data.db.column.AdColumn;
import com.pelnerex.cash.data.db.column.Column;

import java.util.ArrayList;
import java.util.List;

public final class AdTable extends BaseTable {

    /**
     * Listed in AdColumn order, so AdColumn.getIndex values are valid positions in cursors queried
     * with this projection; for example, category is index 2.
     */
    public static final String[] PROJECTION = {
            AdColumn._id.name(),
            AdColumn.ad_id.name(),
            AdColumn.category.name(),
            AdColumn.title.name(),
            AdColumn.description.name(),
            AdColumn.url.name(),
            AdColumn.image_width.name(),
            AdColumn.image_height.name(),
            AdColumn.image_type.name(),
            AdColumn.image_url.name(),
    };

    public static final Uri CONTENT_URI = CashProvider.CONTENT_URI.buildUpon().appendPath("ads").build();

    public AdTable() {
        super("ads");
    }

    @Override
    public Column[] getPrimaryKeyColumns() {
        // ad_id, not _id, is reported as the primary key passed to the create SQL builder.
        return new Column[]{AdColumn.ad_id};
    }

    @Override
    public Column[] getColumns() {
        return AdColumn.values();
    }

    public static Uri buildAdUri(String adId) {
        return CONTENT_URI.buildUpon().appendPath(adId).build();
    }

    public static String getAdIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static Uri buildCategoryUri(String category) {
        return CONTENT_URI.buildUpon().appendPath("category").appendPath(category).build();
    }

    public static String getCategoryFromUri(Uri uri) {
        // For .../ads/category/3 the segments are [ads, category, 3], so index 2 is the category.
        return uri.getPathSegments().get(2);
    }

    /**
     * The cursor must sit on a row whose columns follow AdColumn order. The stored category
     * integer is mapped back with AdCategory.from, and an Image is built from the image columns
     * even if they were never written.
     */
    public static Ad fromCursor(Cursor cursor) {
        String adId = cursor.getString(AdColumn.ad_id.getIndex());
        int categoryId = cursor.getInt(AdColumn.category.getIndex());
        String title = cursor.getString(AdColumn.title.getIndex());
        String description = cursor.getString(AdColumn.description.getIndex());
        String url = cursor.getString(AdColumn.url.getIndex());

        String imageType = cursor.getString(AdColumn.image_type.getIndex());
        String imageUrl = cursor.getString(AdColumn.image_url.getIndex());
        int imageHeight = cursor.getInt(AdColumn.image_height.getIndex());
        int imageWidth = cursor.getInt(AdColumn.image_width.getIndex());

        return new Ad(adId, AdCategory.from(categoryId), title, description, url,
                new Image(imageType, imageUrl, imageHeight, imageWidth));
    }

    public static ContentProviderOperation toInsertOperation(Ad ad) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CONTENT_URI);
        // _id is not set, so SQLite assigns it through AUTOINCREMENT.
        builder.withValue(AdColumn.ad_id.name(), ad.adId);
        builder.withValue(AdColumn.category.name(), ad.category.getId());
        builder.withValue(AdColumn.title.name(), ad.title);
        builder.withValue(AdColumn.description.name(), ad.description);
        builder.withValue(AdColumn.url.name(), ad.url);

        Image image = ad.image;
        // Without an image, the four image columns are left out of the insert and stay NULL, since
        // none of them declares a default.
        if (image != null) {
            builder.withValue(AdColumn.image_width.name(), image.width);
            builder.withValue(AdColumn.image_height.name(), image.height);
            builder.withValue(AdColumn.image_type.name(), image.type);
            builder.withValue(AdColumn.image_url.name(), image.url);
        }

        return builder.build();
    }

    public static void replaceAdsForCategory(Application application, AdCategory category, List<Ad> ads) {
        ContentResolver resolver = application.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Only rows of this category are deleted, so other categories survive. With an empty list,
        // the batch just clears the category.
        operations.add(ContentProviderOperation.newDelete(buildCategoryUri(String.valueOf(category.getId()))).build());

        int N = ads.size();
        for (int i = 0; i < N; i++) {
            operations.add(toInsertOperation(ads.get(i)));
        }

        try {
            // Operations run in list order, so the delete comes before the inserts. The authority
            // string must match the one CashProvider answers to. A failed batch is only printed,
            // and the caller gets no signal.
            resolver.applyBatch("com.pelnerex.cash", operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
