/*
 * Wraps Android's XML pull parser. parserInit sets it to read the stream as UTF-8, and subclasses
 * implement parserImpl to walk its events into a result.
 */
package teldavik.com.net;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class PullParser {
    public XmlPullParser parserInit(InputStream inputStream)
            throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        return parser;
    }

    public abstract Object parserImpl(XmlPullParser parser)
            throws XmlPullParserException, IOException;
}
