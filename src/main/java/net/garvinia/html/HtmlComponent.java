package net.garvinia.html;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlComponent {

    private final List<HtmlComponent> childrens = new ArrayList<>();

    public List<HtmlComponent> getChildrens() {
        return childrens;
    }
}
