/*
 * Tests ConfigLoader, which turns an asset text file into indexed entries, each with x, y, width
 * and height. The first test checks the shipped material0.txt line by line. The second writes a
 * small zip with a chosen asset and points a Context at it, so the parsing rules can be checked
 * with exact text.
 */
package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsShippedAtlasInFileOrder() throws Exception {
        ConfigLoader loader = new ConfigLoader();
        loader.load(context, "material0.txt");

        // Reads the same asset straight from the project tree, relative to the working directory.
        // Each line has the form "name = x y w h", and the part after " = " must equal the entry's
        // four numbers joined by spaces, in file order.
        List<String> lines = Files.readAllLines(new File("src/main/assets/material0.txt").toPath(), StandardCharsets.UTF_8);
        assertEquals(14, loader.getSize());
        for (int i = 0; i < lines.size(); i++) {
            ConfigLoader.Entry entry = loader.get(i);
            assertEquals(lines.get(i).split(" = ")[1], entry.x + " " + entry.y + " " + entry.width + " " + entry.height);
        }
    }

    @Test
    public void numbersFillGroupsOfFourAcrossLinesAndNamesAreIgnored() throws Exception {
        File apk = new File(context.getCacheDir(), "atlas.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/atlas.txt"));
            // Numbers are taken in order, and the names before "=" are skipped, even the numeric
            // name 7. That gives 1 2 3 4 | 5 6 7 8, so two entries: the first has x 1 and height
            // 4, the second has x 5 and height 8.
            zip.write("a b = 1 2\n7 = 3 4 5\nc = 6 7 8\n".getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        ConfigLoader loader = new ConfigLoader();
        // Only getAssets is overridden, so load reads atlas.txt from the zip above. The zip's
        // "assets/" prefix is the asset root.
        loader.load(new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, "atlas.txt");

        assertEquals(2, loader.getSize());
        assertEquals(1, loader.get(0).x);
        assertEquals(4, loader.get(0).height);
        assertEquals(5, loader.get(1).x);
        assertEquals(8, loader.get(1).height);
    }
}
