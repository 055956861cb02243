// { "framework": "Vue" }
// The pad home page as a Weex page: its title; the school's apps are on the web home page.
new Vue({
  el: '#root',
  render: function (h) {
    return h('div', { style: { padding: '24px', backgroundColor: '#f4f6fa' } }, [
      h('text', { style: { fontSize: '40px', color: '#2b7cd3' } }, '首页')
    ]);
  }
});
