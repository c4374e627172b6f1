/*
 * Gives HtmlComponent the body tag name, so its children render inside body tags.
 */
package net.garvinia.html;

public class HtmlBodyElement extends HtmlComponent {

    @Override
    protected String getTagName() {
        return "body";
    }
}
