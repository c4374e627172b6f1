/*
 * Checks that an HtmlDocument renders the doctype, html, an empty head and a body holding nested
 * children, and that setLang adds a lang attribute to html on the next create.
 */
package net.garvinia.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class HtmlDocumentTest {

    @Test
    public void createsWholeDocument() {
        HtmlDocument document = new HtmlDocument();
        HtmlDivElement outer = new HtmlDivElement();
        outer.getChildrens().add(new HtmlDivElement());
        document.getBody().getChildrens().add(outer);
        assertEquals("<!DOCTYPE html><html><head></head><body><div><div></div></div></body></html>", document.create());
        document.setLang("en");
        assertEquals("<!DOCTYPE html><html lang=\"en\"><head></head><body><div><div></div></div></body></html>", document.create());
    }
}
