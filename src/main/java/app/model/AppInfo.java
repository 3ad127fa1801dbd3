/*
 * Holds one app listing as plain strings: name, package name, icon, link, download, banner,
 * description and rating. Each setter stores its value as given, with no checks or conversion.
 * Each getter returns null until its field is set.
 */
package app.model;

public class AppInfo {
    private String name;
    private String packageName;
    private String icon;
    private String link;
    private String download;
    private String banner;
    private String description;
    private String rating;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload() {
        return download;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getBanner() {
        return banner;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRating() {
        return rating;
    }
}
