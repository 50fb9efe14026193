/*
 * Mutable holder for a parameter's text and value plus three boolean flags, all public and changed
 * directly by callers.
 */
package app.realm.transactions;

public class ParameterState
{
    public String text;
    public String value;
    public boolean flag;
    public boolean checked;
    public boolean selected;
    
    public ParameterState() {
        // Strings start empty, not null, because equals calls text.equals and value.equals on this
        // object's fields.
        this.text = "";
        this.value = "";
        this.flag = false;
        this.checked = false;
        this.selected = false;
    }
    
    // Only text, value and checked take part in equality.
    @Override
    public boolean equals(final Object o) {
        // Any other type, including null, leaves b false.
        boolean b = false;
        if (o instanceof ParameterState) {
            final ParameterState parameterState = (ParameterState)o;
            if (this.text.equals(parameterState.text) && this.value.equals(parameterState.value)
                    && this.checked == parameterState.checked) {
                b = true;
            }
        }
        return b;
    }
}
