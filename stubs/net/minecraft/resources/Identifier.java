// Stand-in for the game's Identifier (stubs/, not the game's code): a namespace and a path.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * Takes any characters; the game throws on an invalid namespace or path.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
