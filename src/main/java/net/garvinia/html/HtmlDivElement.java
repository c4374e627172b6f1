/*
 * Gives HtmlComponent the div tag name, so its children render inside div tags.
 */
package net.garvinia.html;

public class HtmlDivElement extends HtmlComponent {

    @Override
    protected String getTagName() {
        return "div";
    }
}
