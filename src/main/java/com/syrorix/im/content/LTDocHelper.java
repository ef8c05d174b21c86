/*
 * Serialises a dom4j document's root element to bytes in the configured charset, with no
 * indentation, no added newlines and text left untrimmed. Writing the root rather than the
 * document leaves out the XML declaration. Any failure is printed and yields null, so callers must
 * handle a null result.
 */
package com.syrorix.im.content;

import unnamed.BoxStoreHolder;


import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class LTDocHelper {
    // 将document转换为byte[]
    public static byte[] docToBytes(Document document) {
        try {
            // 紧凑输出格式
            OutputFormat format = new OutputFormat();
            // 取消缩进
            format.setIndent(false);
            // 取消换行
            format.setNewlines(false);
            format.setTrimText(false);

            StringWriter stringWriter = new StringWriter();
            XMLWriter xmlWriter = new XMLWriter(stringWriter, format);
            xmlWriter.write(document.getRootElement());
            xmlWriter.close();

            return stringWriter.toString().getBytes(BoxStoreHolder.getSettings().getCharsetName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
