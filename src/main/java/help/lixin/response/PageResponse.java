/*
 * Holds one page of query results for responses and is described for Swagger. It can be filled
 * through setters or through the nested Builder. The Builder keeps its own copy of the four values
 * and writes them into a new PageResponse on each build() call. Defaults are an empty record list,
 * total 0, page size 10 and current page 1.
 */
package help.lixin.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collections;
import java.util.List;

/**
 * 分页对象
 *
 */
@ApiModel(value = "分页对象", description = "分页对象Page")
public class PageResponse<T> {

    /**
     * 分页结果集
     */
    @ApiModelProperty(value = "分页结果集")
    private List<T> records = Collections.emptyList();

    /**
     * 总数
     */
    @ApiModelProperty(value = "总数")
    private long total = 0;

    /**
     * 每页显示条数，默认 10
     */
    @ApiModelProperty(value = "每页显示条数,默认:10")
    private long pageSize = 10;

    /**
     * 当前页
     */
    @ApiModelProperty(value = "当前页,默认:1")
    private long pageCurrent = 1;

    /**
     * The returned Builder is raw, so its element type is fixed only by the variable or cast the
     * caller uses.
     */
    public static Builder newBuilder() {
        return new Builder<>();
    }

    public static class Builder<T> {
        /**
         * 分页结果集
         */
        protected List<T> records = Collections.emptyList();

        /**
         * 总数
         */
        protected long total = 0;

        /**
         * 每页显示条数，默认 10
         */
        protected long pageSize = 10;

        /**
         * 当前页
         */
        protected long pageCurrent = 1;

        /**
         * A null list is ignored, so the builder keeps the empty list or the last non-null list
         * given, and build() never sets records to null.
         */
        public Builder<T> records(List<T> records) {
            if (null != records) {
                this.records = records;
            }
            return this;
        }

        /**
         * Total, page size and current page are stored as given; nothing checks them against each
         * other or against the record count.
         */
        public Builder<T> total(long total) {
            this.total = total;
            return this;
        }

        public Builder<T> pageSize(long pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder<T> pageCurrent(long pageCurrent) {
            this.pageCurrent = pageCurrent;
            return this;
        }

        /**
         * Each call creates a new PageResponse, but the records list is passed by reference rather
         * than copied.
         */
        public PageResponse<T> build(){
            PageResponse<T> pageResponse = new PageResponse<>();
            pageResponse.setPageCurrent(pageCurrent);
            pageResponse.setTotal(total);
            pageResponse.setPageSize(pageSize);
            pageResponse.setRecords(records);
            return pageResponse;
        }
    }

    public List<T> getRecords() {
        return records;
    }

    /**
     * Unlike the builder, this setter accepts null.
     */
    public void setRecords(List<T> records) {
        this.records = records;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(long pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    @Override
    public String toString() {
        return "Page{" +
                "records=" + records +
                ", total=" + total +
                ", pageSize=" + pageSize +
                ", pageCurrent=" + pageCurrent +
                '}';
    }
}
