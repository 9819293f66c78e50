// Stand-in for the maker's admin component library (not served by any registry): reads an uploaded .xlsx.
package com.edu.admin.component.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

public final class ExportUtil {

    private ExportUtil() {
    }

    /**
     * The first sheet as rows of cell text, the header row included; each row is as wide as head,
     * an absent cell reading as "".
     */
    public static List<List<String>> read(MultipartFile file, List<String> head) throws IOException {
        if (file == null || file.isEmpty()) {
            throw new IllegalArgumentException("请上传Excel文件");
        }
        DataFormatter formatter = new DataFormatter();
        List<List<String>> rows = new ArrayList<>();
        try (InputStream in = file.getInputStream(); Workbook workbook = new XSSFWorkbook(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                for (int i = 0; i < head.size(); i++) {
                    cells.add(formatter.formatCellValue(row.getCell(i)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
