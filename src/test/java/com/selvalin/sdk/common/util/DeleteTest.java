/*
 * Expects Delete.delFolder to remove a folder holding a subfolder chain, files at two depths and
 * the folder itself, inside a JUnit temporary folder.
 */
package com.selvalin.sdk.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeleteTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void delFolderRemovesANestedTree() throws IOException {
        File root = tmp.newFolder("root");
        File inner = new File(root, "a/b");
        // mkdirs returns true only when it created the directories, so a/b is known to be new.
        assertTrue(inner.mkdirs());
        assertTrue(new File(inner, "f.txt").createNewFile());
        assertTrue(new File(root, "g.txt").createNewFile());
        Delete.delFolder(root);
        assertFalse(root.exists());
    }
}
