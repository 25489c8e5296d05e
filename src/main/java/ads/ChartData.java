/*
 * Holds a float array and a boolean flag exactly as the constructor received them; the array is
 * kept by reference.
 */
package ads;

public class ChartData {

    float[] values;
    boolean enabled = false;

    public ChartData(float[] mappedVs, boolean isIntegersEnabled) {
        this.values = mappedVs;
        this.enabled = isIntegersEnabled;
    }

    public float[] getValues() {
        return values;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
