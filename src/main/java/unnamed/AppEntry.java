/*
 * Plain holder for one listed app's icon URL and text fields.
 */
package unnamed;

public final class AppEntry {
    
    public String imageUrl;
    
    public String title;
    public String subtitle;
    public String description;
    
    public AppEntry() {
    }
}
