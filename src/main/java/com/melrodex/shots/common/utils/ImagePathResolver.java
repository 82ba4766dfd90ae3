/*
 * Turns an activity result into an image Uri and hands it to a UriCallback. Request 205 needs a
 * file path, and request 206 needs a content Uri. On API 19 and later, a 206 Uri from the media
 * documents provider is looked up in MediaStore to get its file path. Unknown requests, or a
 * missing path or Uri, return without calling the callback.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public final class ImagePathResolver
{
    private Context context;

    public ImagePathResolver(Context context)
    {
        this.context = context;
    }

    public void resolveResult(int requestCode, String filePath, Uri resultUri, UriCallback callback)
    {
        // Only the low 16 bits select the case, so 0x100CD is handled as 205.
        switch ( requestCode & 0xffff )
        {
            case 205:
                if ( filePath != null )
                {
                    resultUri = Uri.fromFile( new File( filePath ) );
                }
                else return;
                break;

            case 206:
                if ( resultUri != null )
                {
                    // Other Uris, and any Uri below API 19, reach the callback unchanged.
                    if ( Build.VERSION.SDK_INT >= 19 )
                    {
                        String resultUriStr = resultUri.toString();

                        if ( resultUriStr.contains( "com.android.providers.media.documents" ) )
                        {
                            String documentId = DocumentsContract.getDocumentId( resultUri );
                            // A document id such as image:42 splits at the colon, and the row id
                            // 42 is used in the _ID query.
                            String id = documentId.split( ":" )[1];
                            String column = MediaStore.Images.Media.DATA;
                            String sel = MediaStore.Images.Media._ID + "=?";
                            // Only the DATA column is requested, for the one row whose _ID
                            // matches.
                            Cursor cursor = context.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{column}, sel, new String[]{id}, null );
                            String filePathForApi19 = "";
                            int columnIndex = cursor.getColumnIndex( new String[]{column}[0] );

                            if ( cursor.moveToFirst() )
                            {
                                filePathForApi19 = cursor.getString( columnIndex );
                            }
                            cursor.close();

                            resultUri = Uri.fromFile( new File( filePathForApi19 ) );
                        }
                    }
                }
                else return;
                break;

            default:
                return;
        }

        callback.onUriResolved( resultUri );
    }
}
