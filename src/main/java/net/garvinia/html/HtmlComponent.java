package net.garvinia.html;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlComponent {

    /**
     * Returned as is by getChildrens, so callers add children by changing this list.
     */
    private final List<HtmlComponent> childrens = new ArrayList<>();

    public List<HtmlComponent> getChildrens() {
        return childrens;
    }

    /**
     * The name of this component's tag, such as {@code div}.
     */
    protected abstract String getTagName();

    /**
     * Writes this component's tag around its children, in order.
     */
    public String create() {
        // Example: a div holding one empty div gives <div><div></div></div>.
        StringBuilder builder = new StringBuilder();
        builder.append('<').append(getTagName()).append('>');
        // Children are written in list order, each writing its own opening and closing tag.
        for(HtmlComponent children : childrens) {
            builder.append(children.create());
        }
        builder.append("</").append(getTagName()).append('>');
        return builder.toString();
    }
}
