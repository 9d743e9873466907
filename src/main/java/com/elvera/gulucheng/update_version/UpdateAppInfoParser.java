/*
 * Pulls the version number and the apk URL out of an update XML stream into one new UpdateInfo.
 * Any other tags are skipped.
 */
package com.elvera.gulucheng.update_version;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the update check file: {@code <update><version>12</version><apkurl>http://...</apkurl></update>}.
 */
public class UpdateAppInfoParser {

    public static UpdateInfo getUpdateInfo(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        UpdateInfo info = new UpdateInfo();
        // Walks every event to the end of the document and acts only on start tags. Nesting is not
        // checked, so a matching tag anywhere counts, and a later one overwrites an earlier one.
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if ("version".equals(parser.getName())) {
                // A version text that is not numeric throws NumberFormatException out of the
                // method; a missing tag leaves 0 or null.
                info.setVersion(Integer.parseInt(parser.nextText().trim()));
            } else if ("apkurl".equals(parser.getName())) {
                info.setApkurl(parser.nextText().trim());
            }
        }
        return info;
    }
}
