/*
 * Builds a whole HTML page as one string. It writes a doctype, then an html tag with an optional
 * lang attribute, then the rendered head and body, then the closing html tag. The head and body
 * objects are created once per document, and the getters return those same objects. Callers
 * therefore add children to them before calling create.
 */
package net.garvinia.html;

public class HtmlDocument {

    private String lang;
    private final HtmlHeadElement headElement = new HtmlHeadElement();
    private final HtmlBodyElement bodyElement = new HtmlBodyElement();

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return this.lang;
    }

    public HtmlHeadElement getHead() {
        return this.headElement;
    }

    public HtmlBodyElement getBody() {
        return this.bodyElement;
    }

    public String create() {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html>");
        builder.append("<html");
        // When lang is null, the attribute is left out. For example, "en" gives `<html
        // lang="en">`, and null gives plain `<html>`.
        if(lang != null) {
            builder.append(" lang=\"").append(lang).append('"');
        }
        builder.append('>');
        builder.append(headElement.create());
        builder.append(bodyElement.create());
        builder.append("</html>");
        return builder.toString();
    }
}
