/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package com.privifen.ldx.tool.fileProvider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
