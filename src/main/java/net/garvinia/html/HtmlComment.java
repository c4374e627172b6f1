/*
 * Declares a class with no fields, methods or supertype of its own.
 */
package net.garvinia.html;

public class HtmlComment {

}
