package com.telvator.btaw1;

import com.ralverex.expansion.ExpansionDownloaderActivity;

/**
 * Механизм скачивания обб файлов.
 */
public class AppExpansionDownloaderActivity extends ExpansionDownloaderActivity {
}
